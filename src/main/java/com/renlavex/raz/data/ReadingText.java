/*
 * Supplies the on-screen text of the reading stories as four fixed two-level string tables, one
 * per story set, and returns a single entry through getText. Each table row is one story. Element
 * 0 holds the story's title and each later element holds one page's text in reading order. getText
 * picks the table from the set number, the row from the unit number and the element from the page
 * number, so page 0 yields the title rather than page text. Nothing is ever modified: the tables
 * are built once when the class loads and every call only reads them.
 */
package com.renlavex.raz.data;

import android.content.Context;

/**
 * All members are static, so no instance is needed to read a story. Each of the four tables has 20
 * rows, so unit numbers 0 to 19 are valid in every set. Row lengths differ, though: most rows hold
 * a title plus four pages, while a few hold five or three pages, so the valid page range depends
 * on the row, not the set. The String[][] form allows these uneven rows because each row is an
 * array of its own length. The final modifier fixes only each table reference; row arrays and
 * their slots can still be reassigned.
 */
public class ReadingText {

	/**
	 * Set 1 has 20 stories, and every row here has exactly five elements: the title at index 0 and
	 * four pages at indices 1 to 4. For example, storiesSet1[18] is the story titled In, and
	 * storiesSet1[18][2] is its second page, In the boat. In the house. Most page strings end with
	 * a trailing space while a few do not, such as the last page of Lunch at School at index 10.
	 * getText returns each string exactly as written, so any joining or trimming of pages happens
	 * outside this class.
	 */
	public final static String storiesSet1[][] = {
		{	"Go Go Go",
			"The dogs go. The pigs go. ", 
			"The birds go. The cats go. ",
			"The goats go. The cows go. ", 
			"The ducks go. The animals go. "
		},
		{
			"Little", 
			"A little house. A little dog. ", 
			"A little car. A little plane. ",
			"A little tree. A little bug. ", 
			"A little mouse. A little baby. "
		},			
		{
			"Summer",
			"The sunshine. The rain. ", 
			"The beach. The swimsuit. ",
			"The ball. The flowers. ", 
			"The garden. The summer. "
		},
		{	
			"Big",
			"A big house. A big dog. ", 
			"A big car. A big bus. ",
			"A big plane. A big tree. ", 
			"A big elephant. A big dinosaur. "
		},
		{	
			"Winter",
			"The snow. The ice skates. ", 
			"The sled. The snowman. ",
			"The mittens. The coat. ", 
			"The fire. The winter. "
		},
		{	
			"The Supermarket",
			"The carts. The fruits. ", 
			"The vegetables. The bread. ",
			"The cereal. The meat. ", 
			"The eggs. The checkout. "
		},
		{	"The Ocean",
			"The water. The sand. ", 
			"The coral. The seaweed. ",
			"The fish. The crab. ", 
			"The starfish. The ocean. "
		},
		{	"The Garden",
			"The peas. The beans. ", 
			"The melons. The onions. ",
			"The potatoes. The tomatoes. ", 
			"The corn. The garden. "
		},
		{	"Colorful Eggs",
			"A red egg. A yellow egg. ", 
			"A pink egg. A purple egg. ",
			"An orange egg. A green egg. ", 
			"A blue egg. A colorful egg. "
		},
		{	"It Is Fall",
			"The leaf. The apple. ", 
			"The acorn. The corn. ",
			"The pumpkin. The rake. ",
			"The moon. The jacket. "
		},
		{	
			"Lunch at School",
			"My friends. My bag. ", 
			"My milk. My noodles. ",
			"My carrots. My cookie. ", 
			"My napkin. My lunch!"
		},
		{	"Spring",
			"The ball. The bikes. ", 
			"The birds. The flowers. ",
			"The rain. The rainbow. ",
			"The bunny. The spring. "
		},
		{	
			"The Coast",
			"The ocean. The waves. ", 
			"The beach. The rocks. ",
			"The cliff. The birds. ",
			"The lighthouse. The coast. "
		},
		{	
			"The City",
			"The streets. The cars. ", 
			"The buses. The stores. ",
			"The park. The big buildings. ",
			"The people. The noise. "

		},
		{	
			"The Trip",
			"The clothes. The suitcase. ", 
			"The map. The car. ",
			"The seat belt. The dog. ",
			"The book. The grandparents. "
		},
		{"We Build",
			"We draw. We saw. ", 
			"We sand. We hammer. ",
			"We drill. We paint. ",
			"We glue. We hang. "
		},
		{
			"Farm Animals",
			"The dog. The pig. ", 
			"The chicken. The goat. ",
			"The cow. The duck. ",
			"The sheep. The animals. "
		},
		{
			"The Backyard",
			"The fence. The dog. ", 
			"The swing. The ball. ",
			"The flowers. The tree. ",
			"The hose. The backyard. "
		},
		{
			"In",
			"In the car. In the wagon. ", 
			"In the boat. In the house. ",
			"In the water. In the grass. ",
			"In the mud. In the bathtub. "
		},
		{
			"Out",
			"Out of the car. Out of the wagon. ", 
			"Out of the boat. Out of the house. ",
			"Out of the water. Out of the grass. ",
			"Out of the mud. Out of the bathtub. "
		}
	};

	/**
	 * Set 2 has 20 stories with uneven row lengths. Index 14, Carlos Goes To School, has six
	 * elements (pages 1 to 5). Index 15, Humpty Dumpty, and index 16, I Had a Little Hen, have
	 * four elements each (pages 1 to 3). Every other row has five. So getText(context, 2, 15, 3)
	 * returns couldn't put Humpty together again!, while getText(context, 2, 15, 4) throws
	 * ArrayIndexOutOfBoundsException. Where a page is written as two literals joined with +, as in
	 * the hen story, Java makes one constant string of them, so that line is a single page, not
	 * two elements.
	 */
	public final static String storiesSet2[][] = {
		{	"Bird Goes Home",
			"The bird goes over the tree. The bird goes over the farm. ", 
			"The bird goes over the city. The bird goes over the street. ",
			"The bird goes over the tables. The bird goes over the cars. ", 
			"The bird goes over the mountains. The bird goes home. "
		},
		{	"Hamster Home",
			"The hamster has a ball. The hamster has a cage. ", 
			"The hamster has food. The hamster has water. ", 
			"The hamster has a nest. The hamster has a tube. ",
			"The hamster has a wheel. The hamster has a home. "
		},
		{	
			"He Runs",
			"He runs to the bus. He runs to the train. ", 
			"He runs to the boat. He runs to the plane. ",
			"He runs to the school. He runs to the store. ", 
			"He runs to the pool. He runs home. "
		},
		{	
			"I Can",
			"I can run. I can jump. ", 
			"I can swing. I can hop. ",
			"I can ride. I can climb. ", 
			"I can crawl. I can play. "
		},
		{
			"I See My Colors",
			"I see blue. I see green. ", 
			"I see purple. I see brown. ",
			"I see pink. I see red. ", 
			"I see orange. I see gold. "
		},		
		{	
			"My Dog",
			"My dog can jump. My dog can run. ", 
			"My dog can swim. My dog can dig. ",
			"My dog can climb. My dog can sit. ", 
			"My dog can roll over. My dog can hug. "
		},
		{
			"My Hair",
			"My hair is curly. My hair is straight. ", 
			"My hair is black. My hair is blond. ",
			"My hair is braided. My hair is short. ", 
			"My hair is long. What is your hair like? "
		},		
		{	"My Room",
			"Here is my room. Here is my bed. ", 
			"Here is my desk. Here is my fish. ",
			"Here are my books. Here are my toys. ", 
			"Here are my shoes. Here are my clothes. "
		},
		{	"Pond Animals",
			"I see eight bugs. I see seven ducks. ", 
			"I see six frogs. I see five turtles. ",
			"I see four fish. I see three worms. ", 
			"I see two swans. I see one pond. "
		},
		{
			"The Forest",
			"This is a tree. This is a squirrel. ", 
			"This is a rabbit. This is a deer. ",
			"This is a fox. This is a mushroom. ", 
			"This is a stream. This is a forest. "
		},		
		{
			"These Shoes",
			"These shoes are blue. These shoes are red. ", 
			"These shoes are wet. These shoes are old. ",
			"These shoes are big. These shoes are shiny. ", 
			"These shoes are tall. These shoes are funny!"
		},
		{
			"What I Like",
			"I like flowers. I like trees. ", 
			"I like birds. I like bees. ",
			"I like to swing. I like to slide. ", 
			"I like to dig. I like to play outside. "
		},
		{
			"Baa Baa Black Sheep",
			"Baa,  baa,  black sheep, Have you any wool? ", 
			"Yes,  sir,  yes,  sir, Three bags full. ",
			"One for my master, One for my dame, ", 
			"And one for the little boy, Who lives down the lane. "
		},		
		{
			"Carlos Counts Kittens",
			"Carlos has one kitten. Carlos has two kittens. ", 
			"Carlos has three kittens. Carlos has four kittens. ",
			"Carlos has five kittens. Carlos has six kittens. ", 
			"Carlos has seven kittens. Carlos has too many kittens!"
		},
		{
			"Carlos Goes To School",
			"I get my backpack. I get my pencils. ", 
			"I get my ruler. I get my eraser. ",
			"I get my crayons. I get my sweater. ", 
			"I get my sister. I get my lunch. ",
			"I get my hug. I get my ride. "
		},
		{
			"Humpty Dumpty",
			"Humpty Dumpty sat on a wall. Humpty Dumpty had a great fall. ",
			"All the king's horses and all the king's men", 
			"couldn't put Humpty together again!"

		},
		{
			"I Had a Little Hen",
			"I had a little hen, the prettiest ever seen. "
			+ "She washed me the dishes and kept the house clean. ",
			"She went to the mill to fetch me some flour. "
			+ "She brought it home in less than an hour. ", 
			"She baked me my bread and made a salad with kale. "
			+ "She sat by the fire and told many a fine tale. "
		},		
		{
			"In and Out",
			"The dogs go in. The dogs go out. ", 
			"The cats go in. The cats go out. ",
			"The cows go in. The cows go out. ", 
			"The pigs go in. Oh boy,  mud. "
		},
		{
			"The Big Cat",
			"The big cat plays. The big cat hides. ", 
			"The big cat eats. The big cat looks. ",
			"The big cat climbs. The big cat runs. ", 
			"The big cat cleans. The big cat sleeps. "
		},
		{
			"Up and Down",
			"Eyes go up. Eyes go down. ", 
			"Hands go up. Hands go down. ",
			"Dog goes up. Dog goes down. ", 
			"Frog goes up. Frog goes down. "
		}
	};
	
	/**
	 * Set 3 has 20 stories, each row a title plus four pages, so pages 1 to 4 are valid for every
	 * unit in this set. The comma after the last row adds no element, because Java allows a
	 * trailing comma in an array initializer; the row count stays 20. A page string can hold
	 * several sentences, as in Birthday Party at index 5, whose first page has four. getText hands
	 * back the whole page string without splitting it, so one page index always maps to one block
	 * of text no matter how many sentences it contains.
	 */
	public final static String storiesSet3[][] = {
		{
			"Applesauce",
			"Some are red. Some are green. ",
			"Some are yellow. Cut the apples. ", 
			"Cook the apples. Mash the apples. ",
			"Add cinnamon? Applesauce! "
		},
		{
			"I Pick Up",
			"I pick up my ball. I pick up my book. ",
			"I pick up my shoes. I pick up my hat. ", 
			"I pick up my teddy bear. I pick up my cars. ",
			"I pick up my blanket. My room is all picked up! "
		},
		{
			"I Read A Book",
			"I read with my mom. I read with my dad. ",
			"I read with my grandma. I read with my grandpa. ", 
			"I read with my aunt. I read with my sister. ",
			"I read with my brother. I read to my dog. "
		},
		{
			"The Picnic",
			"Ted and Peg go on a picnic. Peg gets a picnic basket. Ted puts in cheese. ",
			"Peg puts in sandwiches. Ted puts in chips. ", 
			"Peg puts in soda pop. Ted puts in apples. ",
			"Peg puts in cookies. Who put the mouse in the basket? "
		},
		{
			"We Make Cookies",
			"We put in some flour. We put in some sugar. ",
			"We put in a little salt. We put in two eggs. ", 
			"We put in some milk. We put in some butter. ",
			"We mix it up. Dad puts it in the oven. Yum, yum. "
		},
		{
			"Birthday Party",
			"We go shopping. It is birthday party time. We go to the card shop. We get a card. ",
			"We go to the balloon shop. We get balloons. We go to the bakery. We get a cake. ", 
			"We go to the ice cream shop. We get ice cream. We go to the toy store. We get a toy. ",
			"We go to the birthday party. We play games. We sing happy birthday. We have fun. "
		},
		{
			"How Many",
			"How many eyes do you see? I see two. How many wheels do you see? I see three. ",
			"How many wings do you see? I see four. How many candles do you see? I see five. ", 
			"How many kites do you see? I see six. How many windows do you see? I see seven. ",
			"How many arms do you see? I see eight. How many smiles do you see? I see nine. "
		},
		{
			"On The Farm",
			"A dog is in a house. A cow is in a barn. ",
			"A pig is in the mud. A chicken is in the hay. ", 
			"A goat is in a field. A duck is on a pond. ",
			"A sheep is on a hill. Animals are on a farm. "
		},
		{
			"I Love Art Class",
			"I make a drawing. I make a hat. ",
			"I make a flower. I make a chain. ", 
			"I make an airplane. I make a painting. ",
			"I make a mess! I love art class! "
		},		
		{
			"Three Baby Birds",
			"There were three baby birds. The baby birds grew and grew. ",
			"One baby bird flew away. Two baby birds grew and grew. ", 
			"One baby bird flew away. The last baby bird grew and grew. ",
			"The last baby bird flew away. The mama bird could rest. "
		},
		{
			"Go Animals Go",
			"The cow is in a car. The pig is on a bike. ",
			"The goat is in a boat. The dog is on a train. ", 
			"The bird is on skates. The duck is in a plane. ",
			"The cat is on a horse. Go animals go. "
		},
		{
			"Games We Play",
			"We like to play tag. We like to play baseball. ",
			"We like to play soccer. We like to play dress-up. ", 
			"We like to play house. We like to play hide and seek. ",
			"We like to play video games. But we do not play with fire. "
		},
		{
			"Where",
			"Where? asked the little brown bear. Where is my mother? ",
			"Where is my father? Where is my house? ", 
			"Where is my bed? Where is my pot of honey? ",
			"Where am I? I am lost. Can you help me? "
		},
		{
			"Playful Puppy",
			"Puppy sees a little mouse. Let it be, Puppy. ",
			"Puppy sees a little frog. Let it be, Puppy. ", 
			"Puppy sees a little turtle. Let it be, Puppy. ",
			"Puppy sees a little ball. Get the ball, Puppy. "
		},
		{
			"You And I",
			"You and I swing. You and I slide. ",
			"You and I ride. You and I hike. ", 
			"You and I bike. You and I run. ",
			"You and I dance. You and I have lots of fun. "
		},
		{
			"You Can Go",
			"You can go over. You can go under. ",
			"You can go around. You can go through. ", 
			"You can go forward. You can go backward. ",
			"You can go across. I can go with you. "
		},		
		{
			"The Hungry Goat",
			"My goat ate the pretty flowers. My goat ate the stinky trash. ",
			"My goat ate the clean clothes. My goat ate the old shoes. ",
			"My goat ate the new ball. My goat ate the math problems. ",
			"My goat ate the big book. My goat will not eat its lunch. "
		},
		{
			"Carlos And His Teacher",
			"Carlos and his teacher talk. Carlos and his teacher write. ",
			"Carlos and his teacher read. Carlos and his teacher add. ",
			"Carlos and his teacher share. Carlos and his teacher paint. ",
			"Carlos and his teacher clean. Carlos and his teacher play. "
		},	
		{
			"It Is Spring",
			"The sun pops up. The flowers pop out. ",
			"The worms pop up. The plants pop up. ", 
			"The leaves pop out. The birds pop out. ",
			"The animals pop out. Spring pops out everywhere. Pop, pop, pop. "
		},
		{
			"The Big Game",
			"We clean on game day. We dress up on game day. ",
			"We see friends on game day. We paint faces on game day. ", 
			"We eat snacks on game day. We watch football on game day. ",
			"We cheer on game day. We play football on game day! "
		},		
	};
		
	/**
	 * Set 4 has 20 stories and is also closed by a trailing comma that adds no row. Index 5,
	 * Feelings, and index 11, We Count, each have six elements, so their pages run from 1 to 5.
	 * Every other row has a title plus four pages. The titles at index 3 and 4 end in a space
	 * after the question mark, and getText returns them with that space. Several pages, such as
	 * the last page of I Looked Everywhere at index 10, are single strings built from literals
	 * joined with +, so each still occupies one element.
	 */
	public final static String storiesSet4[][] = {
		{ 
			"What Animals Eat",
			"Cows like to eat grass. Munch,  munch. Birds like to eat seeds. Crunch,  crunch. ",
			"Pandas like to eat leaves. Munch,  munch. Frogs like to eat bugs. Zap,  zap. ", 
			"Monkeys like to eat fruit. Slurp,  slurp. Seals like to eat fish. Gulp,  gulp. ",
			"Goats like to eat everything. Hey,  stop! That's my sock. "
				+ "Hey,  stop! That's my shoe. Hey,  stop! That's my book. "
		},
		{
			"Open and Close",
			"I open the door. You close the door. I open the window. You close the window. ",
			"I open the drawer. You close the drawer. I open the box. You close the box. ", 
			"I open the book. You close the book. I open the jar. You close the jar. ",
			"I open the cage. Quick,  quick! Close the cage! "
		},
		{
			"Going Away",
			"We can get in a car. We can drive away. We can get in a boat. We can sail away. ",
			"We can get on a plane. We can fly away. We can get on a bike. We can pedal away. ", 
			"We can get in a balloon. We can float away. We can get on a train. We can chug away. ",
			"We can get in a rocket. We can zoom away. We can put on our shoes. We can run away. "
		},
		{
			"What is at the Zoo? ",
			"Are there bears at the zoo? Yes,  there are. Are there monkeys at the zoo? Yes,  there are. ",
			"Are there elephants at the zoo? Yes,  there are. Are there giraffes at the zoo? Yes,  there are. ", 
			"Are there lions and tigers at the zoo? Yes, there are. Are there hippos at the zoo? Yes,  there are. ",
			"Are there sea lions at the zoo? Yes,  there are. Are there dinosaurs at the zoo? No,  there are not. "
		},
		{
			"When Is Nighttime? ",
			"Nighttime is when the sun sets. Nighttime is when the moon rises. ",
			"When the stars shine,  it is nighttime. Nighttime is when the fireflies blink. ", 
			"It is nighttime when the bats fly. Nighttime is when Dad reads to me. ",
			"The lights go out when it is bedtime. Nighttime is when I go to sleep. "
		},
		{
			"Feelings",
			"I have many feelings. My feelings change from time to time. Sometimes I feel kind of happy. ",
			"Sometimes I feel very happy. Sometimes I feel kind of sad. ", 
			"Sometimes I feel very sad. Sometimes I feel kind of angry. ",
			"Sometimes I feel very angry. Sometimes I feel kind of scared. ",
			"Sometimes I feel very scared. I have many different feelings. Do you have many different feelings,  too? "
		},		
		{
			"Get In",
			"Can the boy get in? Yes,  he can. Can the girl get in? Yes,  she can. ",
			"Can the man get in? Yes,  he can. Can the woman get in? Yes,  she can. ", 
			"Can the duck get in? Yes,  it can. Can the dog get in? Yes,  it can. ",
			"Can the pig get in? Yes,  it can. Can the elephant get in? No,  it cannot. "
		},
		{
			"What I Want",
			"I want something to hug. I want something to feed. ",
			"I want something to play with. I want something to teach. ", 
			"I want something to dream with. I want something to read to. ",
			"I want something to walk. I want something to love. I want a dog! "
		},
		{
			"We Make a Snowman",
			"I go out to play. My friends go out to play. ",
			"We play in the snow. We make a snowman. ", 
			"We make arms for the snowman. We make eyes for the snowman. "
				+ "We make a nose and a mouth. ",
			"We play with the snowman. We go in the house. "
				+ "Dad makes hot soup. Yum. "
		},
		{
			"The Woodsy Band Jam",
			"Spring is here,  said Woodchuck. Let's jam! he said. Out came Elk. I'll play my horn,  said Elk. ",
			"Out came Bear. I'll play my banjo,  said Bear. Out came Owl. I'll play my fiddle,  said Owl. ", 
			"Out came Rabbit. I'll play my fife,  said Rabbit. Out came Raccoon. I'll play my drum,  said Raccoon. ",
			"Out came Fox. I'll sing,   said Fox. Let's jam! "
		},
		{
			"I Looked Everywhere",
			"Did you look for your shoe? I looked everywhere. My shoe is not there. ",
			"Did you look under the bed? I looked everywhere. My shoe is not there. ", 
			"Did you look in your toy box? I looked everywhere. My shoe is not there. ",
			"Did you look in your closet? Oh,  no! I did not look everywhere. "
			+ "I did not look there. "
		},
		{
			"We Count",
			"I can count ten ants. You can count ten butterflies. ",
			"I can count ten flies. You can count ten fleas. ", 
			"I can count ten grubs. You can count ten ladybugs. ",
			"I can count ten beetles. You can count ten crickets. ", 
			"I can count ten slugs. We can count ten hungry spiders. "
		},
		{
			"I Won't",
			"Will you read me a scary book? No,  I won't. Will you make me a scary mask? No,  I won't. ",
			"Will you sing me a scary song? No,  I won't. Will you draw me a scary picture? No,  I won't. ", 
			"Will you make scary sounds? No,  I won't. Will you tell me a scary story? No,  I won't. ",
			"Will you watch a scary show with me? No,  I won't. Will you help me scare Mom? Yes,  I will! "
		},
		{
			"I Can Help",
			"Can you help clean the house? Yes,  I can. Can you help wash the dishes? Yes,  I can. ",
			"Can you help pull the weeds? Yes,  I can. Can you help make the bed? Yes,  I can. ", 
			"Can you help carry the bag? Yes,  I can. Can you help wash the dog? Yes,  I can. ",
			"Can you help feed the chickens? Yes,  I can. Can you help clean your room? "
		},
		{
			"I Wonder",
			"I wonder about lots of things. I wonder about animals. I wonder about cats. Cats can purr. ",
			"How do cats purr? I wonder about sheep. Sheep can grow wool. ", 
			"How do sheep grow wool? I wonder about fish. Fish can sleep. ",
			"How do fish sleep? I wonder about lots of things. "
			+ "Do they wonder about me? "
		},
		{
			"How Frogs Grow",
			"A frog lays eggs in water. Tadpoles come out of the eggs. ",
			"The tadpoles have long tails. The tadpoles grow back legs. ", 
			"The tadpoles grow front legs. The tadpoles are now froglets. ",
			"The froglets grow and grow. Their tails get smaller "
			+ "and smaller. The froglets are now frogs. "
		},		
		{
			"Mongo and Cutie",
			"Grandma comes for lunch. Cutie comes with her. ",
			"Mom tells Mongo to play nice with Cutie. Cutie does not play nice with Mongo! ", 
			"Mongo tries to run. Mongo tries to hide. ",
			"Help is here! Mom is back! Mongo never wants to play with Cutie again! "
		},
		{
			"Making Salsa",
			"In go the peppers. In goes the onion. ",
			"In goes the tomato. In goes the salt. ", 
			"In goes the black pepper. In goes the cilantro. ",
			"In goes the lemon juice. I mix the salsa. "
			+ "We eat chips and salsa! "
		},
		{
			"What's my job",
			"Women I know do many jobs. A woman I know makes art. ",
			"A woman I know is a boss. A woman I know drives a truck. ", 
			"A woman I know is a teacher. A woman I know works in a zoo. ",
			"I will do a job one day. Now my job is to play! "
		},
		{
			"A Place Called Home",
			"This is a room. The room is in a house. ",
			"The house is on a street. The street is in a city. ", 
			"The city is in a state. The state is in a country. ",
			"The country is in the world. The world is the place we call home. "
		},
		
	};
	
	/**
	 * Returns one string from the story tables by plain array indexing: setNumber picks the table,
	 * unitNumber the row and pageNumber the element. Values 1 to 4 map to storiesSet1 through
	 * storiesSet4. Any other set number, including 0, 5 or a negative value, falls through to
	 * storiesSet1 instead of failing. unitNumber must lie between 0 and 19, and pageNumber between
	 * 0 and that row's length minus one; outside those ranges the access throws
	 * ArrayIndexOutOfBoundsException. For example, getText(context, 3, 0, 4) returns Add cinnamon?
	 * Applesauce!, and getText(context, 7, 18, 1) returns In the car. In the wagon. from set 1.
	 */
	public static String getText(Context context, int setNumber, int unitNumber, int pageNumber)
	{
		// Assigned by exactly one branch of the chain below; the final else makes the assignment
		// definite, so every path reaches the return with a value.
		String text;
		// Tests the set number in the order 1, 2, 3, 4, and only one branch runs. The last branch
		// repeats set 1's lookup, so getText(context, 1, u, p) and getText(context, 9, u, p) give
		// the same string for any valid u and p. A further table would need its own branch ahead
		// of the final else; otherwise its number would read from set 1.
		if(setNumber == 1)
			text = storiesSet1[unitNumber][pageNumber];
		else if(setNumber == 2)
			text = storiesSet2[unitNumber][pageNumber];
		else if(setNumber == 3)
			text = storiesSet3[unitNumber][pageNumber];
		else if(setNumber == 4)
			text = storiesSet4[unitNumber][pageNumber];
		else
			text = storiesSet1[unitNumber][pageNumber];
		// Returns the table's own String instance. Java strings are immutable, so a caller cannot
		// alter the stored text through this value.
		return text;
	}

}
